package galbetor;

/**
 * An entry holding a CPM in cents and a name, ordered with the highest CPM first.
 */
public class CpmEntry2 implements CpmEntry, Comparable {

	private BidInfo styleRef;
    private double cpmCents;
    private String entryName;

    public CpmEntry2(BidInfo bidInfo, double cpmCents, String entryName) {
    	this.styleRef = bidInfo;
    	this.cpmCents = cpmCents;
    	this.entryName = entryName;
    }

    /** Orders entries by descending CPM; never reports two entries as equal. */
    public int compareByCpm(CpmEntry2 cpmEntry2){
	    if( cpmEntry2.getCPMCents() > this.getCPMCents()){
	        return 1;
	    }
	    return -1;
	}

	@Override
	public int compareTo(Object cpmEntry2){
	   // Throws ClassCastException when the argument is not a CpmEntry2.
	   return compareByCpm((CpmEntry2)cpmEntry2);
	}

	@Override
	/* (non-Javadoc)
	 * @see CpmEntry#getCPMCents()
	 */
    public double getCPMCents(){
	    return this.cpmCents;
	}

    @Override
	/* (non-Javadoc)
	 * @see CpmEntry#getEntryName()
	 */
    public String getEntryName() {
		return entryName;
	}

}
