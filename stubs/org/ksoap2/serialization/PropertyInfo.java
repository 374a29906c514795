/*
 * Stand-in for ksoap2's PropertyInfo (not on Maven Central): the name and type of one property.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    public static final Class STRING_CLASS = String.class;

    public String name;
    public Object type;
}
