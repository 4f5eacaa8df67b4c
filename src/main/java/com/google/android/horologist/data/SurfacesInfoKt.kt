/*
 * Provides a Kotlin builder DSL for SurfacesInfo messages. Dsl wraps one SurfacesInfo.Builder, and
 * each property and function on it passes straight through to that builder, so every edit changes
 * the same builder. A caller gets a Dsl from _create, runs its edits, and then calls _build to get
 * an immutable message. The surfacesInfo and copy functions follow that order. The repeated fields
 * tiles and complications appear as DslList values tagged with proxy types, and extension
 * functions on those list types add, set and clear elements. The usageInfo and activityLaunched
 * message fields have get, set, clear and has accessors, plus a nullable OrNull view.
 */
package com.google.android.horologist.data

public object SurfacesInfoKt {
    /**
     * The constructor is private, so a Dsl can only be made through _create, and it never owns any
     * state apart from the builder it was given.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.google.android.horologist.data.SurfacesInfo.Builder
    ) {
        /**
         * The builder is stored as given, not copied, so every change made through the returned
         * Dsl lands on the caller's builder object.
         */
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.google.android.horologist.data.SurfacesInfo.Builder): Dsl = Dsl(builder)
        }

        /**
         * Builds from whatever state the builder holds at the time of the call, so all edits must
         * run before this.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.google.android.horologist.data.SurfacesInfo = _builder.build()

        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class TilesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * `repeated TileInfo tiles`
         */
         public val tiles: com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>
            /**
             * Each read wraps the builder's current tiles list in a new DslList. The TilesProxy
             * type argument keeps this list's type apart from the complications list, so the
             * extension functions below bind to the right field.
             */
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getTilesList()
            )
        /**
         * `repeated TileInfo tiles`
         * @param value The tiles to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addTiles")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.add(value: com.google.android.horologist.data.TileInfo) {
            // The receiver list is never read: `tiles.add(t)` appends t to the end of the
            // builder's tiles, whichever DslList instance it is called on.
            _builder.addTiles(value)
        }
        /**
         * `repeated TileInfo tiles`
         * @param value The tiles to add.
         */
        @Suppress("UNUSED_PARAMETER")
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignTiles")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.plusAssign(value: com.google.android.horologist.data.TileInfo) {
            // Lets `tiles += t` append a single tile by way of add.
            add(value)
        }
        /**
         * `repeated TileInfo tiles`
         * @param values The tiles to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllTiles")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.addAll(values: kotlin.collections.Iterable<com.google.android.horologist.data.TileInfo>) {
            // Appends every element of values in iteration order, after any tiles already present;
            // an empty iterable leaves the field unchanged.
            _builder.addAllTiles(values)
        }
        /**
         * `repeated TileInfo tiles`
         * @param values The tiles to add.
         */
        @Suppress("UNUSED_PARAMETER")
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllTiles")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.android.horologist.data.TileInfo>) {
            // Chosen over the single-value overload when the right side is an Iterable, so `tiles
            // += listOf(a, b)` appends a and then b.
            addAll(values)
        }
        /**
         * `repeated TileInfo tiles`
         * @param index The index to set the value at.
         * @param value The tiles to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setTiles")
        public operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.set(index: kotlin.Int, value: com.google.android.horologist.data.TileInfo) {
            // Replaces the tile at index in place. index must name an existing element (0 until
            // current size); the list does not grow, so use add to extend it.
            _builder.setTiles(index, value)
        }
        /**
         * `repeated TileInfo tiles`
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearTiles")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.clear() {
            // Empties only the tiles field, leaving complications, usageInfo and activityLaunched
            // as they are.
            _builder.clearTiles()
        }


        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class ComplicationsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * `repeated ComplicationInfo complications`
         */
         public val complications: com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>
            /**
             * Works like tiles, but ComplicationsProxy sends its extension calls to the builder's
             * complications methods.
             */
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getComplicationsList()
            )
        /**
         * `repeated ComplicationInfo complications`
         * @param value The complications to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addComplications")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.add(value: com.google.android.horologist.data.ComplicationInfo) {
            /**
             * Appends one complication to the end; the receiver list is not read.
             */
            _builder.addComplications(value)
        }
        /**
         * `repeated ComplicationInfo complications`
         * @param value The complications to add.
         */
        @Suppress("UNUSED_PARAMETER")
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignComplications")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.plusAssign(value: com.google.android.horologist.data.ComplicationInfo) {
            // Lets `complications += c` append a single complication through add.
            add(value)
        }
        /**
         * `repeated ComplicationInfo complications`
         * @param values The complications to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllComplications")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.addAll(values: kotlin.collections.Iterable<com.google.android.horologist.data.ComplicationInfo>) {
            // Appends each element of values in iteration order after the existing complications.
            _builder.addAllComplications(values)
        }
        /**
         * `repeated ComplicationInfo complications`
         * @param values The complications to add.
         */
        @Suppress("UNUSED_PARAMETER")
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllComplications")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.android.horologist.data.ComplicationInfo>) {
            // The Iterable overload of +=, which appends the whole collection through addAll.
            addAll(values)
        }
        /**
         * `repeated ComplicationInfo complications`
         * @param index The index to set the value at.
         * @param value The complications to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setComplications")
        public operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.set(index: kotlin.Int, value: com.google.android.horologist.data.ComplicationInfo) {
            // Overwrites the complication at an existing index and leaves the list size unchanged.
            _builder.setComplications(index, value)
        }
        /**
         * `repeated ComplicationInfo complications`
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearComplications")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.clear() {
            // Removes all complications and touches no other field.
            _builder.clearComplications()
        }


        /**
         * `UsageInfo usageInfo`
         */
        public var usageInfo: com.google.android.horologist.data.UsageInfo
            /**
             * When the field is unset, protobuf returns the default UsageInfo instance rather than
             * null, so use hasUsageInfo or usageInfoOrNull to tell unset apart from empty.
             */
            @JvmName("getUsageInfo")
            get() = _builder.getUsageInfo()
            @JvmName("setUsageInfo")
            set(value) {
                // Assigning a value marks the field present, so hasUsageInfo then returns true.
                _builder.setUsageInfo(value)
            }
        /**
         * `UsageInfo usageInfo`
         */
        public fun clearUsageInfo() {
            // After this call hasUsageInfo is false and the getter falls back to the default
            // instance.
            _builder.clearUsageInfo()
        }
        /**
         * `UsageInfo usageInfo`
         * @return Whether the usageInfo field is set.
         */
        public fun hasUsageInfo(): kotlin.Boolean {
            // Reports presence, not content: a field set to a default-valued UsageInfo still
            // counts as set.
            return _builder.hasUsageInfo()
        }
        /**
         * Resolves through the file-level SurfacesInfoOrBuilder extension on the builder, giving
         * null when usageInfo is unset instead of the default instance.
         */
        public val com.google.android.horologist.data.SurfacesInfoKt.Dsl.usageInfoOrNull: com.google.android.horologist.data.UsageInfo?
            get() = _builder.usageInfoOrNull

        /**
         * `ActivityLaunched activityLaunched`
         */
        public var activityLaunched: com.google.android.horologist.data.ActivityLaunched
            /**
             * Returns the default ActivityLaunched when unset, never null; check
             * hasActivityLaunched to tell the cases apart.
             */
            @JvmName("getActivityLaunched")
            get() = _builder.getActivityLaunched()
            @JvmName("setActivityLaunched")
            set(value) {
                // Setting the field makes hasActivityLaunched return true.
                _builder.setActivityLaunched(value)
            }
        /**
         * `ActivityLaunched activityLaunched`
         */
        public fun clearActivityLaunched() {
            // Resets the field to unset, so the getter falls back to the default instance.
            _builder.clearActivityLaunched()
        }
        /**
         * `ActivityLaunched activityLaunched`
         * @return Whether the activityLaunched field is set.
         */
        public fun hasActivityLaunched(): kotlin.Boolean {
            // True once activityLaunched has been assigned, even if the assigned message has only
            // default values.
            return _builder.hasActivityLaunched()
        }
        /**
         * Reads the builder through the file-level extension, returning null when activityLaunched
         * is unset.
         */
        public val com.google.android.horologist.data.SurfacesInfoKt.Dsl.activityLaunchedOrNull: com.google.android.horologist.data.ActivityLaunched?
            get() = _builder.activityLaunchedOrNull
    }
}
