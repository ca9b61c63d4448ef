/*
 * Wraps GroupsApi.getGroupCategories as a zero-argument Kotlin function reference. Invoking it
 * fetches the group categories, and its name, owner and signature members describe that API
 * function.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupCategories
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.GroupsApi
import unnamed.Response

internal object GroupCategoriesReference : FunctionReference(0), Function0<Response<GroupCategories>> {
    override fun invoke(): Response<GroupCategories> {
        return GroupsApi.getGroupCategories()
    }

    override val name: String
        get() = "getGroupCategories"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GroupsApi::class.java)
    }

    override fun getSignature(): String {
        // The descriptor gives no parameters and the Response return type in JVM form.
        return "getGroupCategories()Lcom/cyvovel/network/restclient/Response;"
    }

}
