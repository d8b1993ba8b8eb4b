package org.cocos2dx.javascript.toutiao.config;

import org.junit.Test;

// Plain JUnit: no application has run init.
public class TTAdManagerHolderTest {

    @Test(expected = RuntimeException.class)
    public void getRefusesBeforeInit() {
        TTAdManagerHolder.get();
    }
}
