/*
 * Defines the Wrapper value type's table factory and mapper, plus a Type enum that turns raw type
 * strings into GROUP, PAGE or UNSUPPORTED.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;
import com.cyvovel.model.type.GroupRoleType;

import unnamed.EnumAdapter;
import unnamed.StringExtensionsKt;
import unnamed.WrapperModel;

@AutoValue
public abstract class Wrapper implements WrapperModel {
    public static final WrapperModel.WrapperTable FACTORY = new WrapperModel.WrapperTable<>(WrapperFactory.instance, EnumAdapter.create(Type.class), EnumAdapter.create(GroupRoleType.class));
    /**
     * Declared after FACTORY because static fields initialize top to bottom.
     */
    public static final WrapperModel.WrapperMapper MAPPER = new WrapperModel.WrapperMapper<>(FACTORY);

    public enum Type {
        GROUP,
        PAGE,
        UNSUPPORTED;

        /**
         * Never throws: "video" matches no constant, so valueOf throws and the catch returns
         * UNSUPPORTED. Any exception from the uppercase helper is caught the same way.
         */
        public static Type fromString(String type){
            try{
                return Type.valueOf(StringExtensionsKt.defaultToUpperCase(type));
            }catch (Exception ex){
                return UNSUPPORTED;
            }
        }
    }
}
