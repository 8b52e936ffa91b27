/*
 * Background job whose work clears the JSON held by the superclass's source and then returns null
 * as its result.
 */
package galbetor;

public class BackgroundTask extends JsonLoadTask {

	public BackgroundTask(JsonSource jsonSource) {
		super(jsonSource);
	}

	protected String runWork(Object... params) {
		source.setJson(null);
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Passes the parameters straight to runWork, so a subclass can change the work by
		// overriding only runWork.
		return runWork(params);
	}
}
