/*
 * Holds one draw as plain strings: tirage_du for the date and n1 to n12 for the numbers. Each
 * field has a getter and setter with no checks, so a field never set stays null. The field names
 * match the JSON keys that ResultsApiServer writes, which are tirage_du followed by n1, n2 and
 * upward.
 */
package com.welveza.galotteryresults.Models;

/**
 * One draw of an All or nothing game (Day, Evening, Morning or Night) as the results API sends it: the draw date and its numbers, as text.
 */
public class All_or_nothing {
    /**
     * There are twelve number fields because the All or nothing rows in HistoricalScreensTest
     * carry twelve numbers. A draw with fewer numbers leaves the later fields null.
     */
    private String tirage_du, n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12;

    /**
     * Returns the date text exactly as it was set; nothing here parses or validates it.
     */
    public String getTirage_du() {
        return tirage_du;
    }

    public void setTirage_du(String tirage_du) {
        this.tirage_du = tirage_du;
    }

    public String getN1() {
        return n1;
    }

    public void setN1(String n1) {
        this.n1 = n1;
    }

    public String getN2() {
        return n2;
    }

    public void setN2(String n2) {
        this.n2 = n2;
    }

    public String getN3() {
        return n3;
    }

    public void setN3(String n3) {
        this.n3 = n3;
    }

    public String getN4() {
        return n4;
    }

    public void setN4(String n4) {
        this.n4 = n4;
    }

    public String getN5() {
        return n5;
    }

    public void setN5(String n5) {
        this.n5 = n5;
    }

    public String getN6() {
        return n6;
    }

    public void setN6(String n6) {
        this.n6 = n6;
    }

    public String getN7() {
        return n7;
    }

    public void setN7(String n7) {
        this.n7 = n7;
    }

    public String getN8() {
        return n8;
    }

    public void setN8(String n8) {
        this.n8 = n8;
    }

    public String getN9() {
        return n9;
    }

    public void setN9(String n9) {
        this.n9 = n9;
    }

    public String getN10() {
        return n10;
    }

    public void setN10(String n10) {
        this.n10 = n10;
    }

    public String getN11() {
        return n11;
    }

    public void setN11(String n11) {
        this.n11 = n11;
    }

    public String getN12() {
        return n12;
    }

    public void setN12(String n12) {
        this.n12 = n12;
    }
}
