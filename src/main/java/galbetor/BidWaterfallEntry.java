/*
 * Bidding-kit waterfall entry holding a bid, its CPM in cents and a name, ordered so sorting puts
 * higher CPMs first.
 */
package galbetor;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class BidWaterfallEntry implements WaterfallEntry, Comparable {

	private Bid bid;
	private double cpmCents;
	private String entryName;

	public BidWaterfallEntry( Bid bid, double cpmCents, String entryName ) {
		this.bid = bid;
		this.cpmCents = cpmCents;
		this.entryName = entryName;
	}

	/**
	 * Returns 1 when the other pays more, otherwise -1, never 0: this at 150 against 200 gives 1,
	 * so this sorts later.
	 */
	public int compareByCpm(BidWaterfallEntry otherEntry) {
		if ( otherEntry.getCPMCents() > this.getCPMCents() ) {
			return 1;
		} else {
			return -1;
		}
	}

	@Override
    public int compareTo(Object otherEntry) {
		return this.compareByCpm( (BidWaterfallEntry)otherEntry );
	}

	@Override
	public Bid getBid() {
		return this.bid;
	}

	@Override
	public double getCPMCents() {
		return this.cpmCents;
	}

	@Override
	public String getEntryName() {
		return this.entryName;
	}

}
