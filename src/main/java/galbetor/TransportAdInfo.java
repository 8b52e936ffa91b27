/*
 * Ad info that extends AdInfo2 with a transport style and a retry count, created only through its
 * Builder, whose constructors set type 5. fromRequest seeds a builder from an existing request,
 * converts its geometry, and copies whatever extra fields that request's concrete class carries.
 */
package galbetor;

import androidx.annotation.NonNull;

public class TransportAdInfo extends AdInfo2 {
  public final int retryCount;
  @NonNull
  public final ItemStyle transport;

  private TransportAdInfo(Builder builder) {
    super(builder);
    this.transport = builder.transport;
    this.retryCount = builder.retryCount;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static Builder fromRequest(@NonNull AdInfo2 request) {
    Builder builder = new Builder(request);
    builder.setGeometry(DoubleArrayGeometry.fromGeometry(request.geometry));
    // At most one branch applies: AdConfig supplies transport, SlotAdConfig its priority as
    // retryCount, TransportAdInfo both; other requests leave retryCount 0 and transport null.
    if (request instanceof AdConfig) {
      builder.setTransport(((AdConfig) request).adSettings);
    } else if (request instanceof SlotAdConfig) {
      builder.setRetryCount(((SlotAdConfig) request).priority);
    } else if (request instanceof TransportAdInfo) {
      TransportAdInfo requestInfo = (TransportAdInfo) request;
      builder.setTransport(requestInfo.transport);
      builder.setRetryCount(requestInfo.retryCount);
    }
    return builder;
  }

  public DoubleArrayGeometry getHeaders() {
    // Requires geometry to be a DoubleArrayGeometry, as fromRequest arranges; other geometry makes
    // the cast throw ClassCastException.
    return (DoubleArrayGeometry) this.geometry;
  }

  public static final class Builder extends AdInfoBuilder<Builder, TransportAdInfo> {
    private int retryCount;
    @NonNull
    private ItemStyle transport;

    Builder(@NonNull AdInfo2 request) {
      super(request);
      this.setType(5);
    }

    Builder() {
      this.setType(5);
    }

    public Builder setRetryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    public Builder setTransport(ItemStyle transport) {
      this.transport = transport;
      return this;
    }

    public TransportAdInfo build() {
      return new TransportAdInfo(this);
    }
  }
}
