/*
 * Holds the server base address, read from the system property abroadstudent.server when the class
 * loads, or a built-in default otherwise.
 */
package com.fenvolix.abroadstudent.util;

public class Contrat {
    public static String baseurl = System.getProperty("abroadstudent.server", "http://www.service.example/chinese_service/");
}
