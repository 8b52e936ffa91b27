/*
 * Interface that joins HeaderMap and NamedItem and adds one setter for a title string.
 */
package galbetor;

public interface TitledSink extends HeaderMap, NamedItem {
    /*
        * 修改标题
    * */
    void setTitle(String title);
}
