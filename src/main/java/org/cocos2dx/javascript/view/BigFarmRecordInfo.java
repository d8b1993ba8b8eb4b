/*
 * Holds one unchangeable record row: the txt, time and number strings read from the user center
 * JSON, exposed through getters for the list adapter.
 */
package org.cocos2dx.javascript.view;

public class BigFarmRecordInfo {

    private final String txt;
    private final String time;
    private final String number;

    public BigFarmRecordInfo(String txt, String time, String number) {
        this.txt = txt;
        this.time = time;
        this.number = number;
    }

    public String getTxt() {
        return txt;
    }

    public String getTime() {
        return time;
    }

    public String getNumber() {
        return number;
    }
}
