/*
 * Invite source tied to a group. It builds its confirmation text from a plural resource and
 * otherwise uses the base class's query and page conversion unchanged; selecting a row does
 * nothing.
 */
package unnamed;

import android.app.Activity;

import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

public class GroupEventAddController extends BaseInviteSource {
  protected Activity activity;

  public GroupEventAddController(Group group, BaseActivity activity) {
    super(group);
    this.activity = activity;
  }

  @Override public void selectAction(int position) {
  }

  @Override public String getInviteConfirmation(int needed) {
    // needed chooses the plural form and is also the first format argument, with the group name
    // second. For example, needed 1 selects the singular form.
    return activity.getResources().getQuantityString(
      R.plurals.events_text_group_event_add_confirmation,
      needed, needed, group.name());
  }

  @Override protected ApiResponse buildQuery(String text, String order, int pageSize) {
    return super.buildQuery(text, order, pageSize);
  }

  @Override protected ContactsPage toInvitePage(ApiResponse obj, boolean resultSized) {
    return super.toInvitePage(obj, resultSized);
  }
}
