/*
 * Represents a generic type such as List<String> as a java.lang.reflect.ParameterizedType
 * assembled at runtime from a raw type, an owner type and type arguments. The getters return the
 * stored references, including the argument array itself.
 */
package com.solterel.plug.fastjson.util;

import com.ali.fixHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType{

    static
    {
        fixHelper.fixfunc(new int[]{2099, 2100, 2101, 2102});
    }
    private Type   ownerType;
    private Type   rawType;
    private Type[] actualTypeArguments;

    public ParameterizedTypeImpl(Type[] actualTypeArguments, Type ownerType, Type rawType){
        
        super();

        // The assert is checked only when assertions are enabled at JVM start; otherwise a null
        // array is stored as given.
        assert (actualTypeArguments != null);

        this.actualTypeArguments = actualTypeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    public Type[] getActualTypeArguments(){
        
        return actualTypeArguments;
    }

    public Type getOwnerType(){
        
        return ownerType;
    }

    public Type getRawType(){
        
        return rawType;
    }
}
