package c.a.a.a;

/**
 * Stand-in for the download library's progress type; nothing here reads it.
 */
public class a_2 {
}
