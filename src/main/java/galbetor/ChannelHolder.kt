/*
 * Pairs a ChannelSource with private state that starts as oOOOoooO.OooO00o().
 */
package galbetor

class ChannelHolder(private val channel: ChannelSource) {
    private var state: oOOOoooO = oOOOoooO.OooO00o()
}
