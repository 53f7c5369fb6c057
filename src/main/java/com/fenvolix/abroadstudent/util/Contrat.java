package com.fenvolix.abroadstudent.util;

public class Contrat {
    public static String baseurl = "http://www.service.example/chinese_service/";
}
