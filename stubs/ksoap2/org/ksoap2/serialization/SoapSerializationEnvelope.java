// Stands in for org.ksoap2.serialization.SoapSerializationEnvelope of the ksoap2-android library
// (not served by any registry): own code written from the app's calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** true: the parameters are written in the method's namespace, the way an ASMX service reads them. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
