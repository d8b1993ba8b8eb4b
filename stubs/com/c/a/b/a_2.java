package com.c.a.b;

/**
 * Stand-in for the wake-up SDK's data: the channel code and the bind data.
 */
public class a_2 {

    private final String channelCode;
    private final String bindData;

    public a_2(String channelCode, String bindData) {
        this.channelCode = channelCode;
        this.bindData = bindData;
    }

    public String a() {
        return channelCode;
    }

    public String b() {
        return bindData;
    }

    @Override
    public String toString() {
        return "channelCode=" + channelCode + ", bindData=" + bindData;
    }
}
