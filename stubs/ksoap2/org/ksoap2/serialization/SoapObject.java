// Stands in for org.ksoap2.serialization.SoapObject of the ksoap2-android library (not served by any
// registry): own code written from the app's calls. A named element in a namespace with ordered
// properties; a property value is a String or a nested SoapObject.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final ArrayList<String> propertyNames = new ArrayList<>();
    private final ArrayList<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    /** The value at index; throws when there is no such property, as ksoap2 does. */
    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }

    public String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (int i = 0; i < propertyValues.size(); i++) {
            sb.append(propertyNames.get(i)).append("=").append(propertyValues.get(i)).append("; ");
        }
        return sb.append("}").toString();
    }
}
