/*
 * One translation result; callers can read only its translated text.
 */
package com.privatix.saomiaoquan.model;

public class TranslateData {
    private String src;
    private String translation;

    public String getTranslation() {
        return translation;
    }
}
