/*
 * Names the stored-data formats; SecureStorage and SecureEncoder receive a constant when reading
 * and writing the identity.
 */
package co.taltevio.token;

public enum TokenVersion {
    V0_1_0,
    V0_1_1,
    V0_1_2,
    V0_1_3,
    V0_1_4,
    V0_1_5,
    V0_1_6,
    V0_1_7,
    V0_1_8,
    V0_1_9,
    V0_1_10,
}
