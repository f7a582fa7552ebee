/*
 * Makes random identifiers from a random UUID with its hyphens removed.
 */
package unnamed;

import java.util.UUID;

/**
 * 生成唯一标识
 */
public class IdGenerator {

    /** 随机的唯一标识 (去掉连字符的 UUID) */
    public static String generateUniqueToken() {
        // A 36-character UUID string loses its four hyphens, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
