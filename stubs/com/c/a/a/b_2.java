package com.c.a.a;

/**
 * Stand-in for the wake-up SDK's adapter: gets the wake-up data.
 */
public abstract class b_2 {

    public abstract void a(com.c.a.b.a_2 wakeUpData);
}
