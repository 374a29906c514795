/*
 * Fixed settings for one SOAP call: the endpoint, the method name and its namespace. SOAP_ACTION
 * must stay equal to NAME_SPACE followed by METHOD_NAME.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

public class ConstantString {

    public final static String SESSION = "testing_user_session";
    public final static String SUCCESS_CODE = "success";

    public final static String URL = "http://203.0.113.11:8095/dpservice.asmx";
    public final static String METHOD_NAME = "getTrafficStatusListNew";

    public final static String NAME_SPACE = "http://tempuri.org/";

    public final static String SOAP_ACTION = "http://tempuri.org/getTrafficStatusListNew";

    public static final String userName = "sample_user";
}
