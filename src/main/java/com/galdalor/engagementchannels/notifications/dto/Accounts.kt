package com.galdalor.engagementchannels.notifications.dto

/**
 * Representation of a group of accounts.
 * Holds entities of Accounts and other properties of this group of accounts.
 *
 * @property name Name of the group, may be null.
 * @property type Type of the accounts in the group.
 * @property accounts List of accounts in the group.
 *
 */
class Accounts private constructor(
    val name: String?,
    val type: AccountType,
    val accounts: List<Account>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Accounts) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (accounts != other.accounts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + accounts.hashCode()
        return result
    }

    override fun toString(): String {
        return "Accounts(name=$name, type=$type, accounts=$accounts)"
    }

    /**
     * Builder definition for providing an easy way to create an object of [Accounts].
     */
    class Builder {

        var name: String? = null
        var type: AccountType? = null
        var accounts: List<Account> = listOf()

        fun setName(name: String?): Builder {
            return apply { this.name = name }
        }

        fun setType(type: AccountType): Builder {
            return apply { this.type = type }
        }

        fun setAccounts(accounts: List<Account>): Builder {
            return apply { this.accounts = accounts }
        }

        fun build(): Accounts {
            return Accounts(
                name = name,
                type = checkNotNull(type),
                accounts = accounts,
            )
        }
    }
}
