/*
 * Stand-in for a Firebase Remote Config value.
 */
package b3;

public class o_2 {
    private final String m_value;

    public o_2(String value) {
        m_value = value;
    }

    /** The value as a string. */
    public String a() {
        return m_value;
    }
}
