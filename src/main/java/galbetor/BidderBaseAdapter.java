/*
 * Package-private subclass of BidderAdapter that declares no members of its own.
 */
package galbetor;

class BidderBaseAdapter extends BidderAdapter {
}
