/*
 * Contract for key-value stores that are loaded and saved as a whole.
 */
package xyz.brilanix.limiter.data;

public interface DataManager {
    <T> T getData(Object key, Class<T> cast);
    Object getData(Object key);
    void setData(Object key, Object value);
    boolean hasData(Object key);
    void saveData();
    void loadData();
}
