/*
 * Holds three NameInIxsafen values under english, ixsafen and original, each set and read on its
 * own, and any of them may stay null.
 */
package com.dorsadex.exchange.module.bean;

public class IxsafenNamesType {
    private NameInIxsafen english;
    private NameInIxsafen ixsafen;
    private NameInIxsafen original;

    public NameInIxsafen getEnglish() {
        return english;
    }

    public NameInIxsafen getIxsafen() {
        return ixsafen;
    }

    public NameInIxsafen getOriginal() {
        return original;
    }

    public void setEnglish(NameInIxsafen english) {
        this.english = english;
    }

    public void setIxsafen(NameInIxsafen ixsafen) {
        this.ixsafen = ixsafen;
    }

    public void setOriginal(NameInIxsafen original) {
        this.original = original;
    }
}
