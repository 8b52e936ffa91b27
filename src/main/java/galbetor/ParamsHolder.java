/*
 * Mutable holder of eight independent string values plus a private parameter map, extending
 * BaseHolder6. The setters store values as given, including null, with no checks and no links
 * between fields, and the getters return what was stored.
 */
package galbetor;

import java.util.HashMap;
import java.util.Map;

public class ParamsHolder extends BaseHolder6 {

    private String primaryId;
    private String secondaryValue;
    private String tertiaryValue;

    private String quaternaryValue;
    private String quinaryValue;
    private String senaryValue;

    private String septenaryValue;
    private String octonaryValue;



    /**
     * Created once and never replaced; outside this class it is seen only through the copy made by
     * getParams.
     */
    private final Map params = new HashMap<>();

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public String getTertiaryValue() {
        return tertiaryValue;
    }

    public final Map getParams() {
        // Returns a new HashMap on each call, so callers may add or remove entries without
        // touching the held map. The copy is shallow, so mutable values are still shared.
        return new HashMap(params);
    }

    public String getQuaternaryValue() {
        return quaternaryValue;
    }

    public String getQuinaryValue() {
        return quinaryValue;
    }

    public String getSenaryValue() {
        return senaryValue;
    }

    public String getSeptenaryValue(){
        return septenaryValue;
    }

    public String getOctonaryValue(){
        return octonaryValue;
    }

    public void setSecondaryValue(final String value) {
        this.secondaryValue = value;
    }

    public void setTertiaryValue(final String value) {
        this.tertiaryValue = value;
    }

    public void setQuaternaryValue(final String value) {
        this.quaternaryValue = value;
    }

    public void setQuinaryValue(final String value) {
        this.quinaryValue = value;
    }

    public void setSeptenaryValue(final String value) {
        this.septenaryValue = value;
    }

    public void setSenaryValue(final String value) {
        this.senaryValue = value;
    }

    public void setOctonaryValue(final String value) {
        this.octonaryValue = value;
    }

    public void setPrimaryId(final String value) {
        this.primaryId = value;
    }


}
