// Stands in for org.ksoap2.transport.HttpTransportSE of the ksoap2-android library (not served by any
// registry): own code written from the app's calls. call() writes the envelope's SoapObject as a SOAP 1.1
// request, POSTs it with the SOAPAction header and parses the reply into envelope.bodyIn; a SOAP fault or an
// HTTP error is thrown as an IOException.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    private final String url;
    private final int timeout = 20000;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        if (!(envelope.bodyOut instanceof SoapObject)) {
            throw new IOException("envelope has no SoapObject to send");
        }
        byte[] request = writeEnvelope((SoapObject) envelope.bodyOut).getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream os = connection.getOutputStream();
            os.write(request);
            os.close();

            int status = connection.getResponseCode();
            InputStream is = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = is == null ? new byte[0] : readAll(is);
            if (status == HttpURLConnection.HTTP_OK) {
                envelope.bodyIn = parseEnvelope(new ByteArrayInputStream(reply));
                return;
            }
            if (status == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // A .NET service sends its faults with status 500: parseEnvelope throws the fault.
                try {
                    parseEnvelope(new ByteArrayInputStream(reply));
                } catch (XmlPullParserException notSoap) {
                    // no SOAP envelope: reported below as the HTTP error it is
                }
            }
            throw new IOException("HTTP request failed, HTTP status: " + status);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        is.close();
        return bos.toByteArray();
    }

    /** SOAP 1.1 envelope; the parameters are qualified by the method's namespace (default xmlns), as dotNet = true asks (every caller sets it). */
    private static String writeEnvelope(SoapObject body) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:xsi=\"").append(XSI).append("\" xmlns:xsd=\"").append(XSD)
                .append("\" xmlns:soap=\"").append(SoapEnvelope.ENV).append("\">");
        sb.append("<soap:Body>");
        sb.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
        writeProperties(sb, body);
        sb.append("</").append(body.getName()).append('>');
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString();
    }

    private static void writeProperties(StringBuilder sb, SoapObject so) {
        for (int i = 0; i < so.getPropertyCount(); i++) {
            String name = so.getPropertyName(i);
            Object value = so.getProperty(i);
            if (value == null) {
                sb.append('<').append(name).append(" xsi:nil=\"true\" />");
            } else if (value instanceof SoapObject) {
                sb.append('<').append(name).append('>');
                writeProperties(sb, (SoapObject) value);
                sb.append("</").append(name).append('>');
            } else {
                sb.append('<').append(name).append('>').append(escape(value.toString())).append("</").append(name).append('>');
            }
        }
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Returns the first element of the Body as a SoapObject; a Fault there is thrown. */
    private static SoapObject parseEnvelope(InputStream is) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(is, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, SoapEnvelope.ENV, "Envelope");
        parser.nextTag();
        if (parser.getName().equals("Header")) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, SoapEnvelope.ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("empty SOAP Body");
        }
        String ns = parser.getNamespace();
        String name = parser.getName();
        Object body = readElement(parser);
        if (SoapEnvelope.ENV.equals(ns) && "Fault".equals(name)) {
            String code = "";
            String text = "";
            if (body instanceof SoapObject) {
                SoapObject fault = (SoapObject) body;
                for (int i = 0; i < fault.getPropertyCount(); i++) {
                    if ("faultcode".equals(fault.getPropertyName(i))) code = String.valueOf(fault.getProperty(i));
                    if ("faultstring".equals(fault.getPropertyName(i))) text = String.valueOf(fault.getProperty(i));
                }
            }
            // A fault is thrown as a plain IOException carrying its faultcode and faultstring,
            // unlike ksoap2, which throws a SoapFault, an IOException subclass with the fault's
            // fields.
            throw new IOException("SoapFault - faultcode: '" + code + "' faultstring: '" + text + "'");
        }
        return body instanceof SoapObject ? (SoapObject) body : new SoapObject(ns, name);
    }

    /** An element with child elements becomes a SoapObject, else its text (null when xsi:nil). */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject complex = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (complex == null) complex = new SoapObject(ns, name);
                String childName = parser.getName();
                complex.addProperty(childName, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                break;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of SOAP reply");
            }
        }
        if (complex != null) return complex;
        // A simple element comes back as a String, where ksoap2 gives a SoapPrimitive whose
        // toString is that text.
        return nil ? null : text.toString();
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("unexpected end of SOAP reply");
        }
    }
}
