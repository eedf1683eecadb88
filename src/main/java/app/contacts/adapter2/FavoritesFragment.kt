/*
 * Shows the user's favourite numbers as a two-column grid of matching contacts, leaving out any
 * number found in ContactsFragment.blockedNumbers. The presenter delivers the saved list through
 * showFavorites, which copies it into the shared favoriteNumbers list, drops blocked numbers,
 * matches the rest against contacts cached by Paper, and then builds or updates a
 * FavoritesAdapter. Every reload goes through refreshList, which asks the presenter for the list
 * half a second later. It is triggered by resume, by becoming visible and by UI update events. The
 * presenter is attached in onViewCreated and detached in onDestroyView, while blocking and
 * removing edit the shared lists and save them through the presenter.
 */
package app.contacts.adapter2

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.welvarex.R
import com.welvarex.data.event.UpdateUIEventFavorite
import com.welvarex.data.model.FavoriteUserModel
import com.welvarex.data.model.MyContactsModel
import com.welvarex.data.model.event.Event
import com.welvarex.data.model.event.SwitchToCallHistoryFragment
import com.welvarex.data.model.event.SwitchToContactFragment
import com.welvarex.data.model.event.UpdateUIEvent

import app.call.GridSpacingDecoration
import app.call.DeviceUtils
import app.call.AppPreferences
import app.call.ui.BaseFragment
import app.call.ui.CallMeActivity

import io.paperdb.Paper

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

class FavoritesFragment : BaseFragment(), FavoriteView {
    @Inject
    lateinit var presenter: FavoritesPresenter

    @Inject
    lateinit var pref: AppPreferences

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and outlives the view. It
         * holds the full list from the last showFavorites, blocked numbers included.
         */
        val favoriteNumbers = mutableListOf<String>()
    }

    /**
     * Takes the number out of the in-memory favourites, adds it once to the blocked list, and
     * saves that list both through the presenter and to Paper.
     */
    fun addToBlockList(blockedListNumber: String) {
        if (favoriteNumbers.contains(blockedListNumber)) {
            favoriteNumbers.remove(blockedListNumber)
        }
        // Empty entries are stripped so they cannot keep the check below from passing.
        favoriteNumbers.remove("")

        // all returns true on an empty list, so the empty view also appears when the last
        // favourite is blocked. For example, favourites ["555"] with "555" blocked leave an empty
        // list, and the view is shown.
        if(favoriteNumbers.all { ContactsFragment.blockedNumbers.contains(it) })
            requireView().findViewById<LottieAnimationView>(R.id.lavEmpty).visibility = View.VISIBLE

        // The blocked list is only changed and saved while an activity is attached, although the
        // favourite was already removed above.
        activity?.let {
            if (!TextUtils.isEmpty(blockedListNumber)) {
                if (!ContactsFragment.blockedNumbers.contains(blockedListNumber))
                    ContactsFragment.blockedNumbers.add(blockedListNumber)
            }
            presenter.saveBlockedList(mySharedPref.userId,ContactsFragment.blockedNumbers)
            Paper.book().write("blocked_list",ContactsFragment.blockedNumbers)
        }
        context?.let {
            showToast(it, getString(R.string.added_to_block_list))
        }
    }

    override fun showFavorites(list: List<String>) {
        activity?.let {
            // favoriteNumbers keeps every number, while favorites is a separate copy that loses
            // the blocked ones for display.
            favoriteNumbers.clear()
            favoriteNumbers.addAll(list)
            val favorites = mutableListOf<String>()
            favorites.addAll(list)

            // Blocked numbers are not shown as favorites
            if (!ContactsFragment.blockedNumbers.isNullOrEmpty() && list.isNotEmpty()) {
                list.forEach { favorite ->
                    ContactsFragment.blockedNumbers.forEach { blockedUser ->
                        if (blockedUser == favorite)
                            favorites.remove(favorite)
                    }
                }
            }

            // If no contacts are cached, no favourite can be matched, and the empty view is shown
            // below.
            val contacts = Paper.get<ArrayList<MyContactsModel>>("contacts", ArrayList())
            val favoriteUser = mutableListOf<FavoriteUserModel>()
            if (!contacts.isNullOrEmpty()) {
                favorites.forEach { favNumber ->
                    contacts.forEach { contact ->
                        if (DeviceUtils.isSameNumber(contact.mobileNumber, favNumber))
                        {
                            val user = FavoriteUserModel(
                                contact.mobileNumber,
                                contact.name,
                                contact.isInAppUser,
                                contact.statusId,
                                contact.isLoggedOut,
                                contact.isDeleted
                            )
                            // Duplicates are skipped according to FavoriteUserModel's equals.
                            if (!favoriteUser.contains(user))
                                favoriteUser.add(user)
                        }
                    }
                }
            }

            // A favourite with no matching contact is not shown, so the empty view can appear
            // while favoriteNumbers still holds numbers.
            if (favoriteUser.isNullOrEmpty())
                requireView().findViewById<LottieAnimationView>(R.id.lavEmpty).visibility =
                    View.VISIBLE
            else
                requireView().findViewById<LottieAnimationView>(R.id.lavEmpty).visibility =
                    View.GONE

            // The adapter and its share callback are created once per view, and later loads only
            // pass the new list to updateFavorites.
            if (requireView().findViewById<RecyclerView>(R.id.rvFavorites).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.rvFavorites).adapter =
                    FavoritesAdapter(mySharedPref, this, favoriteUser,{
                        (activity as? CallMeActivity)?.shareApp()
                    })
            } else {
                (requireView().findViewById<RecyclerView>(R.id.rvFavorites).adapter as FavoritesAdapter).updateFavorites(
                    favoriteUser
                )
            }
        }
    }

    fun removeFromFavorites(favoriteListNumber: String) {
        favoriteNumbers.remove(favoriteListNumber)
        // Saving happens before the next line strips empty entries, so the saved list is the one
        // left just after the removal.
        presenter.saveFavoriteList(mySharedPref.userId,favoriteNumbers)
        favoriteNumbers.remove("")
        context?.let {
            showToast(it, getString(R.string.removed_from_favorites))
        }
        // Only shows the empty view, once every favourite left is a hidden blocked one; nothing
        // here hides it again.
        if(favoriteNumbers.all { ContactsFragment.blockedNumbers.contains(it) })
            requireView().findViewById<LottieAnimationView>(R.id.lavEmpty).visibility = View.VISIBLE
    }

    fun refreshList() {
        // The presenter is only used once injected, so a delayed run that comes before injection
        // loads nothing.
        Handler().postDelayed({
            if (::presenter.isInitialized) {
                presenter.loadFavoriteList()
            }
        }, 500)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorites, container, false)
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        // Both update events start the same delayed reload, and any other event is handled only by
        // the base class.
        when (event) {
            is UpdateUIEvent -> {
                refreshList()
            }
            is UpdateUIEventFavorite -> {
                refreshList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the grid is set up, so that results from later loads reach this view.
        presenter.attachView(this)

        context?.let {
            // Each new view gets one spacing decoration and a two-column grid, because the old
            // view and its RecyclerView are gone.
            requireView().findViewById<RecyclerView>(R.id.rvFavorites).addItemDecoration(
                GridSpacingDecoration(
                    20
                )
            )
            requireView().findViewById<RecyclerView>(R.id.rvFavorites).layoutManager =
                GridLayoutManager(it, 2)
        }

        // On the first visit of the home screen the contacts tab is opened
        if(pref.isFirstTimeHomeScreen){
            // Every later visit posts the switch to the call history tab instead.
            pref.isFirstTimeHomeScreen=false
            EventBus.getDefault().post(SwitchToContactFragment())
        }else
            EventBus.getDefault().post(SwitchToCallHistoryFragment())

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshList()
        }
    }

    override fun onError(message: String?, e: Throwable) {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun onViewDetached() {

    }

    // Results that arrive without a view are dropped; onViewCreated attaches the view again.
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
