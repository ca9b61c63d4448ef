/*
 * Builds WrapperModel values by forwarding ten fields to AutoValue_Wrapper. Its shared instance is
 * the creator passed into Wrapper.FACTORY.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.type.GroupRoleType;

import unnamed.WrapperModel;

public final class WrapperFactory implements WrapperModel.Creator {

  public static final WrapperFactory instance = new WrapperFactory();

  private WrapperFactory() {}

  @Override
  public final WrapperModel create(String id,Wrapper.Type type,String name, String avatarUrl, String tag,
                             int likeCount,int followCount,long joinedAt,GroupRoleType groupRole,boolean followers) {
    // likeCount and followCount are adjacent ints, so only their order tells them apart.
    return new AutoValue_Wrapper(id, type, name, avatarUrl, tag, likeCount,followCount,joinedAt,groupRole,followers);
  }
}
