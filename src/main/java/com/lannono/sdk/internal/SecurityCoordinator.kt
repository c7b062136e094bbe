package com.lannono.sdk.internal

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.lannono.util.DefaultRxSchedulers
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.util.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class SecurityCoordinator(
    context: Context,
    private val scope: CoroutineScope,
    private val configuration: Configuration,
    private val ratState: RatState
) : MechanismType() {

    private val sharedState: SharedState = SharedState.Provider.instance
    private val disposables = CompositeDisposable()
    private val secretAccessor = LocalSecretStorage(context).let { local ->
        SecretAccessorHolder(
            KeystoreSecretSource(context),
            SecretLoader(local),
            SecretSaver(local),
            SecretFactory(local),
            SecretAvailability(context),
            Crypto(context)
        )
    }

    private val reactivationState = ReactivationState().apply { startTime = SystemClock.uptimeMillis() }
    private val schedulers: RxSchedulers = DefaultRxSchedulers()
    private val componentHolder = ComponentHolder(context, secretAccessor)
    private val policyActionTypeCollector = PolicyActionType(componentHolder.settingsSource)
    private val keyCreateCollector = KeyCreateCollector(componentHolder.settingsSource)
    private val selectionDataTypeCollector = SelectionDataType(componentHolder.settingsSource)
    private val requirementsCombinationResultCollector = RequirementsCombinationResult(componentHolder.settingsSource)
    private val keyDeleteCollector = KeyDeleteCollector(componentHolder.settingsSource)
    private val resultCollector = ResultCollector(componentHolder.settingsSource)
    private val requirementsCombinationResultBuilderCollector =
        RequirementsCombinationResultBuilder(componentHolder.packageSource, DeviceEnvironment.getInstance())
    private val selectedChoicesCollector = SelectedChoicesCollector(DeviceEnvironment.getInstance())
    private val decryptCollector = DecryptCollector(componentHolder.securitySource)
    private val resultMapCollector = ResultMapCollector(componentHolder.networkSource)
    private val resetCollector = ResetCollector(componentHolder.packageSource, componentHolder.storageSource)
    private val keyLabelCollector = KeyLabelCollector(componentHolder.systemSource)
    private val encryptCollector = EncryptCollector(componentHolder.integritySource)
    private val csxStorage = CSXStorage(componentHolder.integritySource)
    private val choiceIndicesCollector = ChoiceIndicesCollector(componentHolder.integritySource)
    private val completedTimestampCollector = CompletedTimestampCollector(componentHolder.integritySource)
    private val requirementTypeCollector = RequirementType(componentHolder.integritySource)
    private val resultSetCollector = ResultSetCollector(componentHolder.timeSource)
    private val requirementsCombinationTypeCollector =
        RequirementsCombinationType(componentHolder.systemSource, componentHolder.packageSource)
    private val sourceCollector = SourceCollector(componentHolder.packageSource)
    private val csxStorageFactoryCollector =
        CSXStorageFactory(componentHolder.systemSource, DeviceEnvironment.getInstance())
    private val textCollector = TextCollector(componentHolder.integritySource)
    private val ratDetector: RatDetector = DependencyProvider.getInstance().createRatDetector(context)
    private val keyTypeCollector = KeyTypeCollector()
    private val resultMapLookupCollector = ResultMapLookupCollector()
    private val defaultCopyCollector = DefaultCopyCollector(componentHolder.systemSource)

    override suspend fun collectData(activity: Activity, passcode: MechanismRequest): Job =
        awaitIn(collectAll(configuration, reactivationState).map(PasscodeLambda(this, passcode)), scope)

    override fun onFinish() {
        disposables.clear()
    }

    override fun cancel() {
        disposables.clear()
    }

    private fun <T> awaitIn(single: Single<T>, scope: CoroutineScope): Job = scope.launch { single.await() }

    private fun applyRatState(data: HashStrategy) = data.also {
        if (ratState.detected) {
            applyKnownRatState(it)
        } else {
            detectRat(it)
        }
    }

    internal fun withCollectedData(passcode: MechanismRequest, data: HashStrategy): MechanismRequest =
        passcode.withData(applyRatState(data))

    private fun detectRat(b: HashStrategy) {
        ratDetector.run {
            b.setDisplays(displayManager?.displays?.let { displayMapper.map(it.toList()) })
            b.setRatDetected(PushNotificationToken.of(isRatDetected()))
        }
    }

    private fun applyKnownRatState(data: HashStrategy) {
        data.setDisplays(ratState.displays)
        data.setRatDetected(PushNotificationToken.of(ratState.detected))
    }

    private fun collectAll(configuration: Configuration, start: ReactivationState): Single<HashStrategy> =
        HashStrategy().let { b ->
            csxStorage.setSession(configuration.session()!!)
            Observable.fromArray<DataCollector<*>>(
                csxStorage, choiceIndicesCollector, textCollector, completedTimestampCollector,
                requirementTypeCollector, policyActionTypeCollector, keyCreateCollector, selectionDataTypeCollector,
                requirementsCombinationResultCollector, keyDeleteCollector, resultCollector,
                requirementsCombinationResultBuilderCollector, selectedChoicesCollector, decryptCollector,
                resultMapCollector, resetCollector, keyLabelCollector, encryptCollector,
                requirementsCombinationTypeCollector, resultSetCollector, sourceCollector, csxStorageFactoryCollector,
                keyTypeCollector, resultMapLookupCollector, defaultCopyCollector
            ).subscribeOn(schedulers.io())
                .flatMapCompletable(FailureFilterLambda(this, configuration, b))
                .doOnComplete { recordDuration(start, b) }
                .toSingleDefault(b)
        }

    internal fun <T> collect(
        configuration: Configuration,
        data: HashStrategy,
        collector: DataCollector<T>
    ): Completable =
        Single.just(collector).subscribeOn(schedulers.io())
            .doOnSubscribe(SubscriptionLambda(disposables))
            .filter { configuration.isCollectorEnabled(it.name()) }
            .doOnComplete(DataCollector.CompletionHandler(collector))
            .flatMapCompletable { it.collect(data) }
            .doOnError(ErrorHandlerLambda(this, collector))
            .onErrorComplete()

    interface Configuration {
        fun isCollectorEnabled(name: String): Boolean

        fun session(): SessionStore.Session?
    }

    companion object {
        private val nameBytes = byteArrayOf()
        private val encodedChars = charArrayOf()
        private val charSeed = -3443603050075525540L

        private fun recordDuration(start: ReactivationState, strategy: HashStrategy) {
            strategy.setDuration(SystemClock.uptimeMillis() - start.startTime)
        }

        internal fun logFailure(collector: DataCollector<*>, error: Throwable) {
            val logger: Logger = DependencyProvider.getInstance().logger
            val tag = LogTags.dataCollection()
            val name = collector.name()
            val builder = StringBuilder(38)
            val length = PointF.length(0.0f, 0.0f)
            val count = 22 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val key = (51325 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
            val offset = AndroidCharacter.getMirror('0').code - 48
            val decoded = arrayOfNulls<Any>(1)
            decodeString(count, key, offset, decoded)
            logger.warn(tag, builder.append((decoded[0] as String).intern()).append(name).toString(), error)
        }

        // Rebuilds a string from the encoded character table with reflectively loaded helpers.
        private fun decodeString(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            val cursor = DecodeCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                val encoded = encodedChars[offset + position]
                val mixed = callUnwrapped { charValueMethod().invoke(null, encoded.code) as Long }
                val decoded = callUnwrapped {
                    scrambleMethod().invoke(null, mixed, position.toLong(), charSeed, key.code) as Long
                }
                values[position] = decoded
                callUnwrapped { advanceMethod().invoke(null, cursor, cursor) }
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                chars[position] = values[position].toInt().toChar()
                callUnwrapped { advanceMethod().invoke(null, cursor, cursor) }
            }
            out[0] = String(chars)
        }

        // Rethrows the cause of a failed reflective call when there is one.
        private inline fun <T> callUnwrapped(block: () -> T): T =
            try {
                block()
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }

        private fun charValueMethod(): Method =
            (MethodCache.find(-624644967) ?: MethodCache.load(
                61 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                ((KeyEvent.getMaxKeyCode() shr 16) + 2519).toChar(),
                1703 - (ViewConfiguration.getScrollBarSize() shr 8),
                738899831,
                false,
                decodeName(0, 0, 0),
                arrayOf<Class<*>>(java.lang.Integer.TYPE)
            )) as Method

        private fun scrambleMethod(): Method =
            (MethodCache.find(-451702350) ?: MethodCache.load(
                39 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                java.lang.Long.signum(SystemClock.elapsedRealtime()) + 1386,
                333285980,
                false,
                decodeName(0, 1, 0),
                arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Integer.TYPE)
            )) as Method

        private fun advanceMethod(): Method =
            (MethodCache.find(-1963002154) ?: MethodCache.load(
                View.MeasureSpec.getSize(0) + 43,
                (38030 - TextUtils.indexOf("", "", 0)).toChar(),
                java.lang.Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 432,
                2083581240,
                false,
                "",
                arrayOf<Class<*>>(Any::class.java, Any::class.java)
            )) as Method

        private fun decodeName(first: Int, second: Int, third: Int): String {
            var value = second * 3 + 102
            var index = 4 - third * 3
            val offset = first * 4
            val source = nameBytes
            val out = ByteArray(1 - offset)
            val last = 0 - offset
            var position = -1
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                value += source[index]
                index++
            }
        }
    }
}
