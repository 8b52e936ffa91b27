package galbetor;

public abstract class AbstractAdAdapter extends AdapterBase {

}
