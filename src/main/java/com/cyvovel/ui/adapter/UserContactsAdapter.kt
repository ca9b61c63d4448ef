/*
 * RecyclerView adapter with header and footer support that lists users appended through addUsers.
 * Each row loads the avatar, shows the name and, when tapped, calls actionClick with the user's id
 * and name.
 */
package com.cyvovel.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyvovel.model.entity.User
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.holder.UserContactViewHolder
import unnamed.HeaderFooterAdapter

class UserContactsAdapter(private val context: Context, val actionClick: (String, String) -> Unit) :
   HeaderFooterAdapter() {

   private val users = ArrayList<User>()

   fun addUsers(users: List<User>) {
      // The start index is taken before appending. With 5 users and 3 new ones, the range starting
      // at 5 with 3 items is notified. The parameter users shadows the field, so users.size is the
      // new batch's size.
      val startInserted = getDataItemCount()
      this.users.addAll(users)
      notifyDataRangeInserted(startInserted, users.size)
   }

   override fun getDataItemCount(): Int {
      return users.size
   }

   override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(context).inflate(R.layout.itm_user_contact, parent, false)
      return UserContactViewHolder(view)
   }

   override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
      val user = users[position]
      // The cast holds because createDataViewHolder only creates UserContactViewHolder.
      ImageLoader.loadAvatar(context as Any, user.userAvatar, (holder as UserContactViewHolder).ivAvatar)
      holder.tvName!!.text = user.name
      // The listener is set again on every bind, so a recycled row reports the user now at its
      // position.
      holder.itemView.setOnClickListener { view -> actionClick(user.id, user.name) }
   }
}
