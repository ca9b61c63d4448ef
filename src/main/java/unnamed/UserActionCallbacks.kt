package unnamed

interface UserActionCallbacks {

    fun onPairSelected(pairId: String, userId: String)

    fun onItemSelected(id: String)

}
