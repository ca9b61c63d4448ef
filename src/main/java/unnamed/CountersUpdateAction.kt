package unnamed

import com.cyvovel.application.Broadcasts

internal object CountersUpdateAction : Nfa {
    public override fun run() {
        // Fires both broadcasts each run, counters first.
        Broadcasts.broadcastAction("countersUpdated")
        Broadcasts.broadcastAction("chatThreadsUpdated")
    }
}
