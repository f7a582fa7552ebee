/*
 * Plain mutable holder for a user id and phone number, with no synchronization; the phone starts
 * as null until it is set.
 */
package unnamed;

/**
 * 全局用户：用户 id 与绑定的手机号（没有时 id 为 0，手机号为空）
 */
public class GlobalUser {

    private long userId;
    private String phone;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
