/*
 * Serializable root for the data entities, so subclasses can join Java serialization.
 */
package cn.com.ixrarex.data;

import java.io.Serializable;

public class BLEntity implements Serializable{
    private static final long serialVersionUID = -6192785937470616059L;

    // 如果一个实现了java.io.Serializable类的对象,
    // 要让父类得到持久化，则该父类也必须implemetns java.io.Serializable接口。
}
