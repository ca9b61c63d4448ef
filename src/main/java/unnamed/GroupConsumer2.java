/*
 * Callback interface that receives one Group per accept call.
 */
package unnamed;

import io.reactivex.Single;

import com.cyvovel.model.entity.group.Group;

public interface GroupConsumer2 {
  void accept(Group group);
}
