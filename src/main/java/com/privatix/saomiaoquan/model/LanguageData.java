/*
 * name is what gets shown and type is the code that gets sent; show is the only mutable field, and
 * setShow flips it so a list can move the mark between languages without building new entries.
 */
package com.privatix.saomiaoquan.model;

/**
 * A translation language: its name, its code for the server, and whether it is the chosen one.
 */
public class LanguageData {
    private final String name;
    private final String type;
    private boolean show;

    public LanguageData(String name, String type, boolean show) {
        this.name = name;
        this.type = type;
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
