/*
 * Stand-in for the Facebook SDK's exception, under the name that FacebookLogin calls.
 */
package c1;

public class m_2 extends RuntimeException {
    public m_2(String message) {
        super(message);
    }
}
