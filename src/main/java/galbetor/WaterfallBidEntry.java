/*
 * Holds an optional bid with its CPM in cents and an entry name for a bidding waterfall. Entries
 * are ordered so that a higher CPM comes first.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class WaterfallBidEntry implements WaterfallEntry, Comparable<WaterfallBidEntry>
{


	public WaterfallBidEntry(@Nullable Bid bid, double cpmCents, String entryName)
	{
		this.bid = bid;
		this.cpmCents  = cpmCents;
		this.entryName = entryName;
	}

	@Nullable
	@Override
	public Bid getBid()
	{
		return bid;
	}

	@Override
	public double getCPMCents()
	{
		return cpmCents;
	}

	@Override
	public String getEntryName()
	{

		return entryName;
	}

	// Sorts by descending CPM.
	@Override
	public int compareTo(WaterfallBidEntry o)
	{
		// Returns 1 when o has the higher CPM, which places o earlier in the order; otherwise it
		// returns -1.
		return (  o.getCPMCents() > getCPMCents()  )? 1 : -1;
	}

	@Nullable
	private Bid bid;
	private double cpmCents;
	private String entryName;
}
