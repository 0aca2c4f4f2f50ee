// Stands in for org.ksoap2.SoapEnvelope of the ksoap2-android library (not served by any registry):
// own code written from the app's calls. Holds the outgoing and incoming bodies.
package org.ksoap2;

public class SoapEnvelope {
    /** SOAP 1.1 envelope, as the app's .NET web service speaks it. */
    public static final int VER10 = 100;

    /** Envelope namespace of SOAP 1.1. */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
    }
}
