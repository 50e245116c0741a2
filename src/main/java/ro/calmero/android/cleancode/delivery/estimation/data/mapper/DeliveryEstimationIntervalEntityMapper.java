/*
 * Maps delivery ETA interval entities from the data layer into domain intervals, either one at a
 * time or as a batch. The batch form reuses the single-item mapping and drops anything that maps
 * to null.
 */
package ro.calmero.android.cleancode.delivery.estimation.data.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ro.calmero.android.cleancode._common.data.DataDomainMapper;
import ro.calmero.android.cleancode.delivery.estimation.data.model.ScheduledDeliveryEtaIntervalEntity;
import ro.calmero.android.cleancode.delivery.estimation.domain.model.ScheduledDeliveryEtaInterval;

public class DeliveryEstimationIntervalEntityMapper
        implements DataDomainMapper<ScheduledDeliveryEtaIntervalEntity, ScheduledDeliveryEtaInterval> {

    @Override
    public ScheduledDeliveryEtaInterval fromEntity(ScheduledDeliveryEtaIntervalEntity entity) {
        // A null entity yields null without calling the factory.
        return entity != null ? ScheduledDeliveryEtaInterval.create(entity) : null;
    }

    @Override
    public List<ScheduledDeliveryEtaInterval> fromEntity(Collection<? extends ScheduledDeliveryEtaIntervalEntity> entities) {
        // Sized to the input count; the collection itself must be non-null, since size() is called
        // on it.
        List<ScheduledDeliveryEtaInterval> domainModels = new ArrayList<>(entities.size());

        for (ScheduledDeliveryEtaIntervalEntity entity : entities) {
            ScheduledDeliveryEtaInterval interval = fromEntity(entity);

            // Null results are skipped, so three entities with one null give a two-item list; an
            // empty input gives an empty list.
            if (interval != null) {
                domainModels.add(interval);
            }
        }

        return domainModels;
    }

    @Override
    public ScheduledDeliveryEtaIntervalEntity toEntity(ScheduledDeliveryEtaInterval domainModel) {
        throw new UnsupportedOperationException("Must provide a real implementation.");
    }

    @Override
    public List<ScheduledDeliveryEtaIntervalEntity> toEntity(Collection<? extends ScheduledDeliveryEtaInterval> domainModels) {
        throw new UnsupportedOperationException("Must provide a real implementation.");
    }

}
