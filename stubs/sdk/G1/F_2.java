/*
 * Stand-in for the Facebook SDK's login result, under the name that FacebookLogin calls.
 */
package G1;

import com.facebook.a_2;

public class F_2 {
    private final a_2 m_accessToken;

    public F_2(a_2 accessToken) {
        m_accessToken = accessToken;
    }
}
