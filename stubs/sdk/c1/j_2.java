/*
 * Stand-in for the Facebook SDK's callback, under the name that FacebookLogin calls:
 * onSuccess, a() when cancelled, b() on an error.
 */
package c1;

public interface j_2<T> {
    void onSuccess(T result);

    void a();

    void b(m_2 exception);
}
