/*
 * Callback that passes a language's shown name and its code string together.
 */
package com.privatix.saomiaoquan.myinterface;

public interface SelectLanguageListener {
    void setLanguageListener(String name, String language);
}
