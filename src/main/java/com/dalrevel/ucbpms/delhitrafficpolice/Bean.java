/*
 * Carries six string fields through ksoap2 serialization, mapping indexes 0 to 5 onto one field
 * each for reading, writing and describing. getPropertyInfo supplies the SOAP element names, which
 * differ from the field names. For example, index 0 is held in Name but sent as LocationName, and
 * index 5 is held in bshow but sent as show. All three switches must keep the same index order.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Bean implements KvmSerializable {

    public String Name,Place,Age,Phone,reason,bshow;

    /**
     * Leaves every field null until setProperty fills them.
     */
    public Bean(){}

    public Bean(String Name, String Place, String Age,String Phone,String reason,String bshow){
        this.Name = Name;
        this.Place = Place;
        this.Age = Age;
        this.Phone = Phone;
        this.reason=reason;
        this.bshow=bshow;
    }

    @Override
    public Object getProperty(int index) {

        switch(index){
            case 0:
                return Name;

            case 1:
                return Place;

            case 2:
                return Age;

            case 3:
                return Phone;

            case 4:
                return reason;
            case 5:
                return bshow;

        }

        // Any index outside 0 to 5 gives null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indexes that the three switches handle.
        return 6;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {

        switch(index){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "LocationName";
                break;

            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TrafficVolume";
                break;

            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Speed";
                break;

            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CreatedDate";
                break;

            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Reason";
                break;

            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "show";
                break;

            // Other indexes leave info unchanged.
            default:break;
        }

    }

    @Override
    public void setProperty(int index, Object value) {
        // value must be non-null, because toString is called on it. Each property is kept as its
        // string form.
        switch(index){
            case 0:
                Name = value.toString();
                break;


            case 1:
                Place = value.toString();
                break;


            case 2:
                Age = value.toString();
                break;

            case 3:
                Phone = value.toString();
                break;

            case 4:
                reason = value.toString();
                break;

            case 5:
                bshow = value.toString();
                break;

            default:
                break;
        }
    }

}
