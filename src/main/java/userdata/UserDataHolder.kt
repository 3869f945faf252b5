package userdata

import datasource.UserDataSource

/** Holds the user data's repository, whose data source is the local one. */
object UserDataHolder {
    @JvmField val repository = Repository(UserDataSource)

    class Repository(@JvmField val dataSource: Any)
}
