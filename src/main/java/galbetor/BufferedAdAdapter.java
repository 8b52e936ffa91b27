/*
 * Adds no logic of its own: d, i and j each return the result of the same call on the inherited
 * delegate.
 */
package galbetor;

import com.fyber.inneractive.sdk.ignite.h;

public final class BufferedAdAdapter extends IgniteServiceProxy {
  public BufferedAdAdapter(AdConfig config, h ignite) {
    super(config, ignite);
  }

  @Override
  public final String d() {
    return this.delegate.d();
  }

  @Override
  public final String i() {
    return this.delegate.i();
  }

  @Override
  public final boolean j() {
    return this.delegate.j();
  }
}
